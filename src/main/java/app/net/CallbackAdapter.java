/*
 * Bundles several single-method callbacks into one object that holds a kind code and a target.
 * Each method casts the target to the type it needs, so an instance only works for the callback it
 * was built for, and only b branches on kind. apply turns an ImageEnhance into a reactive result,
 * either directly or through a chain that looks up the selected item. The other methods forward
 * values to an event listener, a RemoteConfigManager, a crop screen or a pair of remote-config
 * tasks.
 */
package app.net;

import android.net.Uri;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.google.firebase.perf.config.RemoteConfigManager;

import di.n_2;
import editor.EditItemSource;
import editor.EditRepository;
import editor.EnhanceMapper;
import editor.ItemFilter;
import model.ImageEnhance;

public final class CallbackAdapter implements n1.l_2.a_2, androidx.activity.result.b_2, wh.c_2, sb.f_2, sb.h_2 {

    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final Object apply(Object obj) {
        // apply ignores kind and always treats target as an EditRepository; the getClass calls
        // here and below throw NullPointerException early when that object is null.
        EditRepository repository = (EditRepository) this.target;
        ImageEnhance imageEnhance = (ImageEnhance) obj;
        repository.getClass();
        rh.h_2 result;
        // A processed enhance skips the lookup entirely and is wrapped as it is by rh.h_2.e.
        if (imageEnhance.isProcessed()) {
            result = rh.h_2.e(imageEnhance);
        } else {
            EditItemSource itemSource = repository.itemSource;
            itemSource.getClass();
            // The type test through u.g.a with 1 picks the primary item's id; any other type uses
            // the secondary item's id.
            String itemId = u.g.a(imageEnhance.getType(), 1) ? imageEnhance.getPrimaryItem().getId() : imageEnhance.getSecondaryItem().getId();
            rh.h_2 items = itemSource.loadItems();
            l1.l_2 itemsMapper = new l1.l_2(2);
            n_2 flattened = new n_2<>(items, itemsMapper);
            l1.o_2 itemMapper = new l1.o_2(5);
            rh.l_2 source;
            if ((Object) flattened instanceof zh.d_2) {
                source = ((zh.d_2) (Object) flattened).a();
            } else {
                source = new di.u_2<>(flattened);
            }
            source.getClass();
            int bufferSize = rh.d_2.B;
            androidx.lifecycle.i0_2.i(Integer.MAX_VALUE, "maxConcurrency");
            androidx.lifecycle.i0_2.i(bufferSize, "bufferSize");
            rh.l_2 mapped;
            // When the source is a zh.h_2 its single value is read right away with call(): a null
            // value selects ei.d_2.B, a non-null one is paired directly with itemMapper, and only
            // other sources take the buffered ei.f_2 path.
            if (source instanceof zh.h_2) {
                Object value = ((zh.h_2) source).call();
                if (value == null) {
                    mapped = ei.d_2.B;
                } else {
                    mapped = new ei.m_2<>(itemMapper, value);
                }
            } else {
                mapped = new ei.f_2<>(source, itemMapper, bufferSize);
            }
            l1.w0_2 converter = new l1.w0_2(3);
            mapped.getClass();
            ei.k_2 converted = new ei.k_2<>(mapped, converter);
            // itemId must be non-null before it becomes the comparison value, so a missing id
            // fails here rather than later inside the chain.
            if (itemId == null) {
                throw new NullPointerException("element is null");
            }
            yh.a_2.e_2 equalsItem = new yh.a_2.e_2<>(itemId);
            ei.c_2 matching = new ei.c_2<>(converted, equalsItem);
            ItemFilter itemFilter = new ItemFilter(1);
            fi.a_2 firstMatch = new fi.a_2<>(matching, itemFilter);
            // Boolean.FALSE is the value wrapped into the fallback source that is attached after
            // firstMatch.
            Boolean fallback = Boolean.FALSE;
            if (fallback == null) {
                throw new NullPointerException("value is null");
            }
            fi.c_2 fallbackSource = new fi.c_2<>(fallback);
            yh.a_2.g fallbackSupplier = new yh.a_2.g<>(fallbackSource);
            fi.d_2 withFallback = new fi.d_2<>(firstMatch, fallbackSupplier);
            EnhanceMapper enhanceMapper = new EnhanceMapper(imageEnhance);
            fi.b_2 mappedResult = new fi.b_2<>(withFallback, enhanceMapper);
            kh.i handler = new kh.i();
            di.f_2 handled = new di.f_2<>(mappedResult, handler);
            // The last stage maps the outcome to an EditBackgroundUiModel built from the same
            // imageEnhance.
            EditBackgroundUiModel editBackgroundUiModel = new EditBackgroundUiModel(imageEnhance);
            result = new n_2<>(handled, editBackgroundUiModel);
        }
        return result;
    }

    public final void b(Object obj) {
        // Kind 0 passes the target event to the listener's S; every other kind only checks obj for
        // null.
        switch (this.kind) {
            case 0:
                l1.e0_2 event = (l1.e0_2) this.target;
                ((l1.m0_2.c_2) obj).S(event);
                return;
            default:
                ((r1.b_2) obj).getClass();
                return;
        }
    }

    public final void c(Object obj) {
        RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) obj);
    }

    public final void d(Object obj) {
        CropImageActivity cropImageActivity = (CropImageActivity) this.target;
        Uri it = (Uri) obj;
        int ignored = CropImageActivity.e0_3;
        mj.k_2.f(cropImageActivity, "this$0");
        // A null Uri sets result code 0 (Activity.RESULT_CANCELED) and closes the screen.
        // Otherwise the Uri is stored in X and, if the crop view Z exists, loaded into it
        // asynchronously.
        if (it == null) {
            cropImageActivity.setResult(0);
            cropImageActivity.finish();
            return;
        }
        cropImageActivity.X = it;
        CropImageView cropImageView = cropImageActivity.Z;
        if (cropImageView != null) {
            cropImageView.setImageUriAsync(it);
        }
    }

    public final sb.i g(Object obj) {
        hg.b_2 remoteConfig = (hg.b_2) this.target;
        Void ignored = (Void) obj;
        // Both tasks are obtained first and combined with sb.l_2.g; i then continues with
        // remoteConfig.c and an hg.a_2 that receives both task references.
        sb.i<ig.d_2> firstTask = remoteConfig.d.b();
        sb.i<ig.d_2> secondTask = remoteConfig.e.b();
        return sb.l_2.g(firstTask, secondTask).i(remoteConfig.c, new hg.a_2(remoteConfig, firstTask, secondTask));
    }
}
