/*
 * Event carrying a user id and whether that user is a friend. The no-argument constructor leaves
 * these false and null until the setters are called.
 */
package com.welrivel.chengdueye.event;

public class AddFriendEvent {
    private boolean isFriends;
    private String friendId;

    public AddFriendEvent() {
    }

    /**
     * Goes through the setters, so any logic added to them also applies here.
     */
    public AddFriendEvent(boolean isFriends, String friendId) {
        setFriends(isFriends);
        setFriendId(friendId);
    }

    public boolean isFriends() {
        return isFriends;
    }

    public void setFriends(boolean friends) {
        isFriends = friends;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }
}
