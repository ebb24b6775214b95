package com.dormebex.torgranate.pdf;

public class MuPdfLibrary
{

}
