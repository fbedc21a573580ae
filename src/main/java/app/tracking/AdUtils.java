/*
 * Groups static helpers with an instance that decodes image files to Bitmaps and shows them in an
 * ImageView. A user id is cached in the static uid field, loaded lazily from shared preferences by
 * get and written through by set. The bounds helpers work together: findRoot climbs to the top
 * node, and rootBounds and boundingBoxInRoot ask that node for a receiver's rectangle, with
 * boundingBoxInRoot then clipping and remapping it. The remaining methods are standalone
 * conversions and checks.
 */
package app.tracking;

import a0.x1_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.compose.material3.p0_2;
import androidx.compose.material3.u0_2;

import core.AppContextHolder;

import chat.ChatCompletionsMapper;

import c0.t_2;
import c0.u_2;
import c0.v_2;

import com.fenreria.sdk.BitmapUtils;
import com.fenreria.sdk.ImageDecoder;
import com.google.android.gms.internal.measurement.zzoj;

import f1.e0_2;
import f1.r_2;

import java.io.File;
import java.util.List;

import n0.v1_2;

import tf.s2_2;
import tf.u2_2;

import u1.t0_2;

import v.q1_2;

import vn.w_2;

public final class AdUtils implements ImageDecoder, s2_2 {
  /**
   * An empty value means not loaded, so get rereads preferences on each call until a non-empty id
   * is stored.
   */
  public static String uid = "";
  public static e0_2 adapter;
  public static r_2 session;
  public static h1.a_2 cache;
  public static final AdUtils instance = new AdUtils();

  public static String get(Context context) {
    if (TextUtils.isEmpty(uid)) {
      uid = context.getSharedPreferences("com.fenreria.sdk_preferences", 0)
          .getString("uid", "");
    }
    return uid;
  }

  public static synchronized void set(Context context, String uid) {
    AdUtils.uid = uid;
    // The cache is updated first so get sees the new id at once, while apply persists it
    // asynchronously.
    context.getSharedPreferences("com.fenreria.sdk_preferences", 0).edit()
        .putString("uid", uid).apply();
  }

  @Override
  public Object zza() {
    List list = u2_2.a;
    return zzoj.zzI();
  }

  public static final void AnimatedContent(
      final v_2 modifier,
      final Object host,
      final int i,
      final Object state,
      n0.i composer,
      final int changed) {
    int dirty;
    n0.j_2 restartComposer =
        composer.p(1439843069);
    // Each parameter has a 3-bit group in changed (masks 14, 112, 896, 7168). A zero group is
    // filled from G, or from h for the int, with the higher bit (4, 32, 256, 2048) when the call
    // returns true and the lower bit (2, 16, 128, 1024) otherwise.
    if ((changed & 14) == 0) {
      dirty = (restartComposer.G(modifier)
          ? 4
          : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((changed & 112) == 0) {
      dirty |= restartComposer.G(host) ? 32 : 16;
    }
    if ((changed & 896) == 0) {
      dirty |= restartComposer.h(i)
          ? 256
          : 128;
    }
    if ((changed & 7168) == 0) {
      dirty |= restartComposer.G(state)
          ? 2048
          : 1024;
    }
    // Mask 5851 covers the low two bits of each group plus bits 0 and 12, so skipping needs every
    // group at its lower value and t() returning true. For example, changed 0 with all checks
    // false gives 2|16|128|1024 = 1170. On the other branch host must be an x0.e_2, or the cast
    // throws.
    if ((dirty & 5851) == 1170
        && restartComposer.t()) {
      restartComposer.v();
    } else {
      ((x0.e_2) host).e(
          state,
          v0.b_2.b(
              restartComposer,
              980966366,
              new t_2(modifier, i, state, dirty)),
          restartComposer,
          568);
    }
    // The stored u_2 captures the caller's changed value, not the computed dirty bits.
    v1_2 recomposeScope = restartComposer.W();
    if (recomposeScope != null) {
      recomposeScope.d = new u_2(
          modifier,
          host,
          i,
          state,
          changed);
    }
  }

  public static final boolean regionsEqual(
      byte[] first,
      int firstOffset,
      byte[] second,
      int secondOffset,
      int count) {
    // A count of zero or less returns true, and a range past either array's end throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < count; i++) {
      if (first[i + firstOffset] != second[i + secondOffset]) {
        return false;
      }
    }
    return true;
  }

  public static final e1.d_2 computeLocalBounds(u1.u_2 receiver) {
    s1.o_2 parent = receiver.K();
    // Without a K() result, the rectangle starts at 0,0 and takes its right edge from the high 32
    // bits of receiver.e; for example, (100L << 32) | 50 gives 100.
    return parent != null
        ? ((t0_2) parent).t(receiver, true)
        : new e1.d_2(0.0f,
            0.0f,
            (int) (receiver.e >> 32),
            m2.j_2.b(receiver.e));
  }

  public static final e1.d_2 rootBounds(s1.o_2 receiver) {
    return findRoot(receiver).t(receiver, true);
  }

  public static final e1.d_2 boundingBoxInRoot(s1.o_2 receiver) {
    s1.o_2 root = findRoot(receiver);
    e1.d_2 bounds = findRoot(receiver).t(receiver, true);
    float width = (int) (root.a() >> 32);
    float height = m2.j_2.b(root.a());
    // Edges are clamped into the root's extent, so left -10 and right 50 with width 40 become 0
    // and 40.
    float left = AppContextHolder.coerceIn(bounds.a, 0.0f, width);
    float top = AppContextHolder.coerceIn(bounds.b, 0.0f, height);
    float right = AppContextHolder.coerceIn(bounds.c, 0.0f, width);
    float bottom = AppContextHolder.coerceIn(bounds.d, 0.0f, height);
    // A box that collapses after clamping, such as one lying wholly past the right edge, returns
    // e1.d_2.e. Otherwise the four corners are mapped by root.p, and the min/max box of the
    // results is returned.
    if (left != right && top != bottom) {
      long topLeft = root.p(w_2.c(left, top));
      long topRight = root.p(w_2.c(right, top));
      long bottomRight = root.p(w_2.c(right, bottom));
      long bottomLeft = root.p(w_2.c(left, bottom));
      float minX = e1.c_2.c(topLeft);
      float[] xs = {e1.c_2.c(topRight), e1.c_2.c(bottomLeft), e1.c_2.c(bottomRight)};
      for (int k = 0; k < 3; k++) {
        minX = Math.min(minX, xs[k]);
      }
      float minY = e1.c_2.d(topLeft);
      float[] ys = {e1.c_2.d(topRight), e1.c_2.d(bottomLeft), e1.c_2.d(bottomRight)};
      for (int k = 0; k < 3; k++) {
        minY = Math.min(minY, ys[k]);
      }
      float maxX = e1.c_2.c(topLeft);
      float[] xs2 = {e1.c_2.c(topRight), e1.c_2.c(bottomLeft), e1.c_2.c(bottomRight)};
      for (int k = 0; k < 3; k++) {
        maxX = Math.max(maxX, xs2[k]);
      }
      float maxY = e1.c_2.d(topLeft);
      float[] ys2 = {e1.c_2.d(topRight), e1.c_2.d(bottomLeft), e1.c_2.d(bottomRight)};
      for (int k = 0; k < 3; k++) {
        maxY = Math.max(maxY, ys2[k]);
      }
      return new e1.d_2(minX, minY, maxX, maxY);
    }
    return e1.d_2.e;
  }

  public static final void checkBounds(
      long size,
      long offset,
      long byteCount) {
    // OR-ing the two values catches a negative in either one through the sign bit, and size -
    // offset < byteCount avoids overflowing offset + byteCount. For example, size 10, offset 4 and
    // byteCount 7 give 6 < 7, which throws.
    if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
      throw new ArrayIndexOutOfBoundsException(
          "size=" + size + " offset=" + offset + " byteCount=" + byteCount);
    }
  }

  // walks up the parents, then follows the wrapped chain to its last node
  public static final s1.o_2 findRoot(s1.o_2 receiver) {
    s1.o_2 root = receiver;
    s1.o_2 parent = root.K();
    while (parent != null) {
      root = parent;
      parent = root.K();
    }
    // A top node that is not a t0_2 is returned without following any l links.
    t0_2 node = root instanceof t0_2 ? (t0_2) root : null;
    if (node == null) {
      return root;
    }
    t0_2 next = node.l;
    while (next != null) {
      node = next;
      next = node.l;
    }
    return node;
  }

  public static final int enumToCode(tk.t_2 receiver) {
    // Ordinals 0 to 3 map to 2, 3, 1 and 0, and any other ordinal throws f7.a_2.
    switch (receiver.ordinal()) {
      case 0:
        return 2;
      case 1:
        return 3;
      case 2:
        return 1;
      case 3:
        return 0;
      default:
        throw new f7.a_2();
    }
  }

  @Override
  public Object decode(Context context, File file, int i, int i2) {
    return BitmapUtils.decodeBitmap(context, Uri.fromFile(file), i, i2);
  }

  @Override
  public void display(ImageView imageView, Object obj) {
    // obj must be a Bitmap; anything else throws ClassCastException.
    imageView.setImageBitmap((Bitmap) obj);
  }

  public static final v.r_2 durationAnimation(
      q1_2 receiver,
      long duration,
      v.r_2 start,
      v.r_2 end,
      v.r_2 velocity) {
    // duration is scaled by 1,000,000, so 300 becomes 300,000,000.
    return receiver.d(duration * 1000000L, start, end, velocity);
  }

  public static u0_2 defaultColors(
      final long color,
      final n0.i composer,
      final int flags) {
    composer.e(999008085);
    // Flag bits choose the values. Bit 1 swaps color for f1.u_2.g, bit 2 reads the second color
    // from composer.m(p0_2.a_5), bit 4 sets the third to f1.u_2.g, and bit 8 derives the fourth
    // from the second at 0.38f. Unset bits give 0L, so flags 1 yields (g, 0, 0, 0).
    long firstColor = (flags & 1) != 0 ? f1.u_2.g : color;
    long fallback = 0L;
    long secondColor;
    if ((flags & 2) != 0) {
      secondColor = ((f1.u_2) composer.m(p0_2.a_5)).a;
    } else {
      secondColor = 0L;
    }
    long thirdColor = (flags & 4) != 0 ? f1.u_2.g : 0L;
    long fourthColor = (flags & 8) != 0 ? f1.u_2.b(secondColor, 0.38f) : fallback;
    u0_2 colors = new u0_2(firstColor, secondColor, thirdColor, fourthColor);
    composer.E();
    return colors;
  }

  public static String describeLineBreak(
      int receiver) {
    return receiver == 0
            ? "None"
            : receiver == 1
            ? "Characters"
            : receiver == 2
            ? "Words"
            : receiver == 3
            ? "Sentences"
            : "Invalid";
  }

  public static String describeOverflow(
      int receiver) {
    // Unlike describeLineBreak, 0 gives "Invalid" here.
    return receiver == 1
            ? "Clip"
            : receiver == 2
            ? "Ellipsis"
            : receiver == 3
            ? "Visible"
            : "Invalid";
  }

  public static final String toHex(byte value) {
    char[] chars = new char[2];
    char[] digits = ChatCompletionsMapper.hexDigits;
    // Masking with 255 stops sign extension, so (byte) -1 becomes 255 and both characters come
    // from index 15 of the digit table.
    int i = value & 255;
    chars[0] = digits[i >> 4 & 15];
    chars[1] = digits[i & 15];
    return new String(chars);
  }

  public static final long centerOffset(
      s1.o_2 receiver) {
    int i = e1.c_2.e;
    return receiver.d0(e1.c_2.b);
  }

  public static final Object unwrapResult(
      Object state) {
    // Only ds.u_2 values are unwrapped, by passing their a field to x1_2.J; all others, null
    // included, are returned as they are.
    return state instanceof ds.u_2
        ? x1_2.J(((ds.u_2) state).a)
        : state;
  }

  public static final int resolveSentinel(jt.i receiver, int i) {
    // -1234567890 is a marker that is replaced by receiver.f(); any other value is returned
    // unchanged.
    return i == -1234567890
        ? receiver.f() : i;
  }
}
