/*
 * Event pairing an int Tag with a Name. The fields are public and also reachable through getters
 * and setters, so both routes read and write the same values.
 */
package com.welrivel.chengdueye.event;

public class SwitchEvent {
    public int Tag;
    public String Name;

    public SwitchEvent(int Tag, String Name) {
        this.Tag = Tag;
        this.Name = Name;
    }

    public int getTag() {
        return Tag;
    }

    public void setTag(int tag) {
        Tag = tag;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
