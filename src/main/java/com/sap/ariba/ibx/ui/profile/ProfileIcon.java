/*
 * An empty abstract base for InitialIcon and FallbackIcon.
 */
package com.sap.ariba.ibx.ui.profile;

public abstract class ProfileIcon
{
}
