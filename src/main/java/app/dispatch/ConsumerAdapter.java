/*
 * Adapts a target to the p0.a_2 callback by kind: kind 0 treats the accepted value as a request
 * and queues a y_2 task on the target's executor only when the request's b().e.g flag is false,
 * while every other kind ignores the value and calls a() on the target's a field.
 */
package app.dispatch;

import B.y_2;
import B.z_2;

public final class ConsumerAdapter implements p0.a_2 {

    public final int kind;
    public final Object target;

    public ConsumerAdapter(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // p0.a_2
    public final void accept(final Object o) {
        switch (this.kind) {
            default: {
                ((E0.o_2) this.target).a.a();
                break;
            }
            case 0: {
                final z_2.b_2 request = (z_2.b_2) o;
                final z_2 target = (z_2) this.target;
                if (!request.b().e.g) {
                    target.a.execute(new y_2(target, 0, request));
                    break;
                }
                break;
            }
        }
    }
}
