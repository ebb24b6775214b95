package com.dormebex.torgranate.proofing;

public class ProofingService
{

}
