/*
 * Accepts error and debug log calls and discards them; both bodies are empty.
 */
package com.norredor.app.mvc.global.controller.utils;

/**
 * Log helpers (no output)
 */

public class LogUtils {

    public static void logError(String str, String err) {
    }

    public static void logDebug(String str, String text) {
    }
}
