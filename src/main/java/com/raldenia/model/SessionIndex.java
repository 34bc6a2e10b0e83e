/*
 * Pairs a Session with a changeable integer position.
 */
package com.raldenia.model;

public class SessionIndex {

    private Session session;
    private int index;

    public SessionIndex(Session session, int index) {
        this.session = session;
        this.index = index;
    }

    public Session getSession() {
        return session;
    }

    public void setIndex(int i) {
        this.index = i;
    }

    public int getIndex() {
        return this.index;
    }
}
