package com.pelmevex.app135356.event.contact;

import com.qianfanyun.base.entity.chat.ContactsDetailEntity;

/**
 * A user picked to be mentioned in the item at position (as text) of a post, at the cursor offset selection.
 */
public class AtUserEvent {
    private final ContactsDetailEntity contact;
    private final String position;
    private final int selection;

    public AtUserEvent(ContactsDetailEntity contact, String position, int selection) {
        this.contact = contact;
        this.position = position;
        this.selection = selection;
    }

    public ContactsDetailEntity getContact() {
        return contact;
    }

    public String getPosition() {
        return position;
    }

    public int getSelection() {
        return selection;
    }
}
