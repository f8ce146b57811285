// Stand-in for the game runtime's player interface (an engine that is not rebuilt here): only what MainActivity uses.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
