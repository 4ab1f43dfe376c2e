package com.ralbetec.jalnoren.gameassets.base.template;

import java.util.List;

/**
 * Answer of the check of several game asset keys: the keys that are ready, or why it failed.
 */
public interface IGACheckListListener {
    void onSuccess(List<String> readyKeyPaths);

    void onFailed(Throwable throwable);
}
