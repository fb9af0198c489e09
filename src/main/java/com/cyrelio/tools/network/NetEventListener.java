package com.cyrelio.tools.network;

/**
 * Handed in by the caller of CellInfos.refreshSites; it declares no members.
 */
public interface NetEventListener
{
}
