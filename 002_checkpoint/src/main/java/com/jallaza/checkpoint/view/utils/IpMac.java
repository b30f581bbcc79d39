package com.jallaza.checkpoint.view.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class IpMac {

    private static final String[] BOARD_ID_FILES = {
        "/sys/class/dmi/id/board_serial",
        "/sys/class/dmi/id/product_uuid" };

    // values firmware writes when it has no real id; they are shared by many machines
    private static final List<String> NO_ID_VALUES =
        Arrays.asList("none", "n/a", "not specified", "not applicable", "default string", "to be filled by o.e.m.",
                      "system serial number", "03000200-0400-0500-0006-000700080009");

    public IpMac() {
        super();
    }

    /** The client's address. */
    public static String getIpAddr(HttpServletRequest request) {
        return request.getRemoteAddr();
    }

    /** This machine's motherboard id, or "" when none can be read. */
    public static String getPID() {
        for (String file : BOARD_ID_FILES) {
            try {
                String id = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.US_ASCII).trim();
                if (!id.isEmpty() && !NO_ID_VALUES.contains(id.toLowerCase()) && !id.matches("[0fF-]+"))
                    return id;
            } catch (IOException e) {
                // not readable here: try the next source
            }
        }
        return "";
    }

    /** The licence check: true only when uniqueId is this machine's motherboard id. */
    public static boolean mbVerified(Object uniqueId) {
        String pid = getPID();
        return !pid.isEmpty() && uniqueId != null && pid.equalsIgnoreCase(uniqueId.toString().trim());
    }
}
