/*
 * Declares an empty class in the activities package with no members.
 */
package com.zaltatia.chasefree.activities;

public class GameplayDefines
{    
}
