/*
 * Supplies the server base URL from the athena.url system property, read once when the class
 * loads.
 */
package com.calnelio.athena.util;

public class Constant {

    public static final String URL_BASE = System.getProperty("athena.url", "http://localhost:8080/");
}
