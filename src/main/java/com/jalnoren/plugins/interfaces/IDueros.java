/*
 * Reports an app click, tagged with a Dueros click-type string.
 */
package com.jalnoren.plugins.interfaces;

public interface IDueros {
    void clickAppWithDueros(String clickAppWithDuerosType);
}
