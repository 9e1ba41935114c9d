/*
 * Wraps one task's request callbacks. Each event is forwarded to the task's b_3 object, and once
 * onCancel has run, the cancelled flag silences any later finish, success or error call.
 */
package com.mbridge.msdk.foundation.same.net.task;

import com.mbridge.msdk.foundation.same.net.f_2;
import com.mbridge.msdk.foundation.same.net.k;

final class b$a$1 extends f_2<Void> {
    final /* synthetic */ b.a task;
    /**
     * Set only by onCancel and never cleared, so a cancelled wrapper stays quiet for the rest of
     * its life.
     */
    boolean cancelled;

    b$a$1(b.a task) {
        this.task = task;
    }

    @Override
    public final void onPreExecute() {
        this.task.b_3.onPreExecute();
    }

    @Override
    public final void onFinish() {
        if (!this.cancelled) {
            // On finish, d is set to 3 before b_3 is told, and the task is then handed to
            // b.access$7700 on the enclosing instance; all of this is skipped after a cancel.
            this.task.d = 3;
            this.task.b_3.onFinish();
            b.access$7700(this.task.this$0, this.task);
        }
    }

    @Override
    public final void onSuccess(k response) {
        if (!this.cancelled) {
            this.task.b_3.onSuccess(response);
        }
    }

    @Override
    public final void onError(com.mbridge.msdk.foundation.same.net.b.a error) {
        if (!this.cancelled) {
            this.task.b_3.onError(error);
        }
    }

    @Override
    public final void onCancel() {
        // Forwards first, then sets the flag, so b_3 still gets this one cancel call.
        this.task.b_3.onCancel();
        this.cancelled = true;
    }

    @Override
    public final void onProgressChange(long j, long j2) {
        // Progress has no cancelled check, so it is forwarded even after a cancel.
        this.task.b_3.onProgressChange(j, j2);
    }
}
