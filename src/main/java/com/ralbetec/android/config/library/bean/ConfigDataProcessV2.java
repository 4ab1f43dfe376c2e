package com.ralbetec.android.config.library.bean;

/**
 * Local row of the V2 config strategy: the show decision of one config version, kept in a table of
 * its own (same columns as ConfigDataProcess).
 */
public class ConfigDataProcessV2 extends ConfigDataProcess {
}
