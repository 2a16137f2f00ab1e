/*
 * Defines one public int constant, activity_invite_friends, naming a layout by number.
 */
package com.daltetro.core.invitefriends;

public final class InviteFriendsLayoutIds {
	
	public static final int activity_invite_friends = 2130903065;

}
