/*
 * Maps a level name onto java.util.logging and writes through one logger for the class, with the
 * calling class recorded as the source.
 */
package com.jallaza.checkpoint.view.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class RetailerLogger {

    private static final Logger LOGGER = Logger.getLogger(RetailerLogger.class.getName());

    public RetailerLogger() {
        super();
    }

    /** level is INFO, WARN or ERROR; source is the class that logs. */
    public static void insertLog(String level, String source, String message) {
        // The method name is passed as null, because callers give only a class.
        LOGGER.logp(toLevel(level), source, null, message);
    }

    private static Level toLevel(String level) {
        // Matching ignores case; any other text, including null or "DEBUG", logs at INFO.
        if ("ERROR".equalsIgnoreCase(level))
            return Level.SEVERE;
        if ("WARN".equalsIgnoreCase(level))
            return Level.WARNING;
        return Level.INFO;
    }
}
