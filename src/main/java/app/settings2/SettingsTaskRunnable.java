package app.settings2;

import list.ItemListAdapter;
import app.models.ApiResultAdminUserList;

import E3.s_2;

import T.Y_2;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.google.android.gms.internal.ads.Xk;
import com.google.android.gms.internal.ads.wv;
import com.google.android.gms.internal.ads.xs;
import com.google.android.gms.internal.ads.y7_2;
import com.google.android.gms.internal.ads.yx;
import com.ixrenia.common.ui.settings.AdminUserFragment;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * One Runnable whose work depends on kind. target and payload are cast to different types per
 * kind, so every constructor call must pair a kind with matching objects, or run() fails with a
 * ClassCastException.
 */
@SuppressWarnings("rawtypes")
public final class SettingsTaskRunnable implements Runnable {

    public final Object payload;
    public final Object target;
    public final int kind;

    public SettingsTaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ApiResultAdminUserList adminUserList = (ApiResultAdminUserList) this.target;
                AdminUserFragment adminUserFragment = (AdminUserFragment) this.payload;

                // A null list or a false v() leaves users and the adapter untouched, so the
                // previously shown users stay.
                if (adminUserFragment.v() && adminUserList != null) {
                    adminUserFragment.users = adminUserList.adminUsers;
                    ItemListAdapter userAdapter = adminUserFragment.adminRecyclerViewAdapter;

                    if (userAdapter != null) {
                        userAdapter.d();
                    } else {
                        // Kotlin lateinit rule: the adapter must be assigned before any result
                        // arrives, or this throws.
                        Intrinsics.throwUninitializedPropertyAccessException("adminRecyclerViewAdapter");
                    }
                }

                break;
            }
            case 1: {
                H3.h_2 request = (H3.h_2) (H3.g_2) this.target;
                request.b.a();
                // Locks are nested as request.c first, then the job. Other code that holds both
                // must take them in the same order, or the two threads can deadlock.
                synchronized (request.c) {
                    synchronized ((r3.o_2) this.payload) {
                        r3.n_2 callbacks = ((r3.o_2) this.payload).a;
                        H3.g_2 listener = (H3.g_2) this.target;
                        r3.m_2 entry = new r3.m_2(listener, L3.g_2.b);
                        // The stored exception is reported only while this listener is still
                        // registered with the job. Once it is removed, only c() runs.
                        if (callbacks.a.contains(entry)) {
                            r3.o_2 job = (r3.o_2) this.payload;
                            H3.g_2 failedListener = (H3.g_2) this.target;
                            try {
                                GlideException exception = job.W;
                                ((H3.h_2) failedListener).j(exception, 5);
                            } catch (Throwable thrown) {
                                // Anything the listener throws leaves run() wrapped, not
                                // swallowed.
                                throw new r3.c_2(thrown);
                            }
                        }

                        ((r3.o_2) this.payload).c();
                    }
                }
                break;
            }
            case 2: {
                ((s.c_2) this.payload).b.e((String) this.target);
                break;
            }
            case 3: {
                ((t5.a_2) ((y7_2) this.target).c).b.evaluateJavascript((String) this.payload, null);
                break;
            }
            case 4: {
                t5.g_2 owner = (t5.g_2) this.target;
                // Only the first array element is used. A null element queues nothing.
                Xk encryptedBlock = ((Xk[]) this.payload)[0];

                if (encryptedBlock != null) {
                    yx transferredBlock = wv.N(encryptedBlock);
                    xs bufferPool = owner.f;
                    // The pool's queue is changed only while holding the pool object itself. Any
                    // other code touching owner.f.a must lock the same object.
                    synchronized (bufferPool) {
                        bufferPool.a.addFirst(transferredBlock);
                    }
                }
                break;
            }
            case 5: {
                s_2 animation = (s_2) this.target;
                View view = null;

                // Self-repeating frame loop. It reposts while a_4 is true, the weakly held view is
                // still alive and a drawable is set. The first frame that fails any check ends it.
                if (animation.a_4) {
                    WeakReference weakRefView = (WeakReference) animation.b;
                    if (weakRefView != null) {
                        view = (View) weakRefView.get();
                    }

                    if (view != null) {
                        x8.c_2 drawable = (x8.c_2) animation.c;
                        if (drawable != null) {
                            View host = (View) this.payload;
                            host.invalidateDrawable(drawable);
                            WeakHashMap weakHashArray = Y_2.a;
                            host.postOnAnimation(this);
                        }
                    }
                }
                break;
            }
            default:
                ((x9.f_2) this.target).k((y9.d_2) this.payload);
                break;
        }
    }

    /**
     * Always kind 2. target is the string passed to payload.b.e when run.
     */
    public SettingsTaskRunnable(s.c_2 payload, String target, Bundle bundle) {
        this.kind = 2;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Always kind 1: the listener and job form the pair checked under both locks.
     */
    public SettingsTaskRunnable(r3.o_2 payload, H3.g_2 target) {
        this.kind = 1;
        this.payload = payload;
        this.target = target;
    }
}
