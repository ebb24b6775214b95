package com.dormebex.torgranate.downloadmanager;

public class DpsDownloadTask
{

}
