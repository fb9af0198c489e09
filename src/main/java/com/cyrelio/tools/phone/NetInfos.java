/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyrelio.tools.phone;

public class NetInfos
{
}
