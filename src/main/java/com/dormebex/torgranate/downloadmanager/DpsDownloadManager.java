package com.dormebex.torgranate.downloadmanager;

public class DpsDownloadManager
{

}
