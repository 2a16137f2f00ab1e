/*
 * Declares an empty final class with no constants or methods.
 */
package com.daltetro.core.invitefriends;

public final class InviteFriendsIds {
}
