/*
 * Runnable that asks SvgaCache for the view's path, caching unless autoClear is set, and reports
 * the result to a ParseCallback.
 */
package com.jalnoren.bbsvga;

class ResourceLoader implements Runnable{
    final String path;
    final BBSVGAImageView view;

    ResourceLoader(BBSVGAImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void run() {
        SvgaCache.getInstance().load(path,new ParseCallback(this),!view.autoClear);
    }
}
