/*
 * Prints "test" to standard output when its one static method runs.
 */
package com.yd.client;

public class Test
{
    public static void test(){
        System.out.println ("test");
    }
}
