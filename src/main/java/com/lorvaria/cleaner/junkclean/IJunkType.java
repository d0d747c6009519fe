package com.lorvaria.cleaner.junkclean;

/** The kinds of junk. */
public interface IJunkType {
    /** A running app, cleaned by stopping it in the background. */
    int MEMORY = 1;
    /** A big file, cleaned by deleting it. */
    int BIG_FILE = 2;
}
