package com.ralbetec.jalnoren.ad.core;

/** What an open provider is asked to open. */
public class BaseAdOpenParam {
}
