/*
 * Orders Map.Entry objects by comparing their keys as strings in natural ascending order.
 */
package com.elberio.utils;

import java.util.Comparator;
import java.util.Map;

/**
 * 按键名比较 Map.Entry
 */
class EntryKeyComparator implements Comparator
{	
	@Override
	public int compare(Object entry1, Object entry2) {
		// Both keys must be String; any other key type fails the cast.
		return ((String) ((Map.Entry) entry1).getKey()).compareTo(
				(String) ((Map.Entry) entry2).getKey());
	}
    
}
