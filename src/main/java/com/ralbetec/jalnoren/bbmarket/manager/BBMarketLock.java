package com.ralbetec.jalnoren.bbmarket.manager;

/**
 * The lock under which the market SDK's single instance is made.
 */
public class BBMarketLock {
}
