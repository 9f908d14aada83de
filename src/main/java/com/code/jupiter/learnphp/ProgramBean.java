package com.code.jupiter.learnphp;

/**
 * One row of a list: its title and whether it has been read.
 */
public class ProgramBean {

    private String title;
    private boolean readed;

    public ProgramBean(String title, boolean readed) {
        this.title = title;
        this.readed = readed;
    }

    public String getTitle() {
        return title;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }
}
