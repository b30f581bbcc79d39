/*
 * Declares FileProcessing, an empty public class with no members.
 */
package com.jallaza.checkpoint.view.utils;

public class FileProcessing {
   


}
