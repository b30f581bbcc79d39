package com.jallaza.checkpoint.model.eo;

import com.jallaza.checkpoint.basic.classes.CheckpointEntityImpl;

import java.math.BigDecimal;

import oracle.jbo.Key;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.SequenceImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * A row linking one user to one system, keyed by a SeqId drawn from a database sequence.
 */
public class AdmUserSystemsImpl extends CheckpointEntityImpl {
    public AdmUserSystemsImpl() {
        super();
    }
    public static final int SEQID = AttributesEnum.SeqId.index();
    public static final int USERID = AttributesEnum.UserId.index();
    public static final int SYSID = AttributesEnum.SysId.index();
    public static final int ADMUSERS = AttributesEnum.AdmUsers.index();
    public static final int ADMSYSTEMS = AttributesEnum.AdmSystems.index();

    public enum AttributesEnum {
        SeqId, UserId, SysId, AdmUsers, AdmSystems;
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;
        
        public int index() {
            return firstIndex() + ordinal();
        }
        
        public static final int firstIndex() {
            return firstIndex;
        }
        
        public static int count() {
            return firstIndex() + staticValues().length;
        }
        
        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }


    /**
     * @return the attribute value for SeqId
     */
    public BigDecimal getSeqId() {
        return (BigDecimal) getAttributeInternal(SEQID);
    }

    /**
     * @param value value to set the attribute SeqId
     */
    public void setSeqId(BigDecimal value) {
        setAttributeInternal(SEQID, value);
    }

    /**
     * @return the attribute value for UserId
     */
    public BigDecimal getUserId() {
        return (BigDecimal) getAttributeInternal(USERID);
    }

    /**
     * @param value value to set the attribute UserId
     */
    public void setUserId(BigDecimal value) {
        setAttributeInternal(USERID, value);
    }

    /**
     * @return the attribute value for SysId
     */
    public BigDecimal getSysId() {
        return (BigDecimal) getAttributeInternal(SYSID);
    }

    /**
     * @param value value to set the attribute SysId
     */
    public void setSysId(BigDecimal value) {
        setAttributeInternal(SYSID, value);
    }

    /**
     * @return the attribute value for AdmUsers
     */
    public CheckpointEntityImpl getAdmUsers() {
        return (CheckpointEntityImpl) getAttributeInternal(ADMUSERS);
    }

    /**
     * @param value value to set the attribute AdmUsers
     */
    public void setAdmUsers(CheckpointEntityImpl value) {
        setAttributeInternal(ADMUSERS, value);
    }

    /**
     * @return the attribute value for AdmSystems
     */
    public CheckpointEntityImpl getAdmSystems() {
        return (CheckpointEntityImpl) getAttributeInternal(ADMSYSTEMS);
    }

    /**
     * @param value value to set the attribute AdmSystems
     */
    public void setAdmSystems(CheckpointEntityImpl value) {
        setAttributeInternal(ADMSYSTEMS, value);
    }

    /**
     * The key holds SeqId alone. Passing null gives a key that matches no stored row.
     */
    public static Key createPrimaryKey(BigDecimal seqId) {
        return new Key(new Object[] { seqId });
    }

    public static synchronized EntityDefImpl getDefinitionObject() {
        // The name must match the entity definition's full name exactly, or the lookup finds
        // nothing.
        return EntityDefImpl.findDefObject("com.jallaza.checkpoint.model.eo.AdmUserSystems");
    }

    public void lock() {
        super.lock();
    }

    protected void doDML(int operation, TransactionEvent e) {
        System.out.println("DML Invoked");
        // On insert, the primary key is taken from the database sequence
        if (operation == DML_INSERT){
            // A new sequence value is drawn for each inserted row. Oracle does not give a drawn
            // number back if the insert later fails, so gaps in SeqId are expected.
            SequenceImpl seq = new SequenceImpl("ADM_USER_SYSTEMS_SEQ", getDBTransaction());
            this.setSeqId(seq.getSequenceNumber().bigDecimalValue());
            System.out.println("ADM_USER_SYSTEMS_SEQ Next value == "+this.getSeqId());
            
        }
        // Called after SeqId is set, so the insert statement carries the key. Updates and deletes
        // leave SeqId as it was.
        super.doDML(operation, e);
    }
}
