/*
 * Plain holder for one chapter row; CatalogSaver leaves ispay and path at their defaults.
 */
package com.tormedex.database.bean;

/**
 * 书的一个章节（表 catelog_info）
 */
public class CatelogInfo {
    public String catelogid;
    public String bookid;
    public String catelogname;
    /** 1 已购买 */
    public int ispay;
    /** 章节内容文件 */
    public String path;
}
