/*
 * Runnable that completes a Channel.Reply with success when run; the mode passed to the
 * constructor picks the payload.
 */
package audioservice;

import plugin.Channel;

import java.util.HashMap;
import java.util.Random;

public final class SuccessRunnable implements Runnable {
    public final int mode;
    public final Channel.Reply result;

    @Override
    public final void run() {
        int currentMode = this.mode;
        Channel.Reply reply = this.result;
        // Mode 0 answers null; any other mode, negative included, answers a new empty HashMap.
        switch (currentMode) {
            case 0:
                reply.success(null);
                return;
            default:
                Random random = common.RandomSource.random;
                reply.success(new HashMap<>());
                return;
        }
    }

    public SuccessRunnable(Channel.Reply result, int mode) {
        this.mode = mode;
        this.result = result;
    }
}
