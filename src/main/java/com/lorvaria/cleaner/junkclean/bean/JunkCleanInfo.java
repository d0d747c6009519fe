/*
 * Plain holder whose type, names, path and size are fixed at construction, while the chosen and
 * scan-finished flags change through setters.
 */
package com.lorvaria.cleaner.junkclean.bean;

/** One entry of the junk clean: a kind of junk (a group) or one item of it. */
public class JunkCleanInfo {
    private final int type;
    private final String name;
    private final String packageName;
    private final String path;
    /**
     * Size as given to the constructor; nothing here checks its unit or that it is non-negative.
     */
    private final long fileSize;
    /**
     * Both flags start false, as Java booleans default, so a new entry is unchosen and unfinished
     * until a setter runs.
     */
    private boolean isChoosed;
    private boolean isScanFinish;

    public JunkCleanInfo(int type, String name, String packageName, String path, long fileSize) {
        this.type = type;
        this.name = name;
        this.packageName = packageName;
        this.path = path;
        this.fileSize = fileSize;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public long getFileSize() {
        return fileSize;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setIsChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }

    public boolean isScanFinish() {
        return isScanFinish;
    }

    public void setScanFinish(boolean isScanFinish) {
        this.isScanFinish = isScanFinish;
    }
}
