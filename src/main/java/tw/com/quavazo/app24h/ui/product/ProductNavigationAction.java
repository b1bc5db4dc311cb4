/*
 * Packs many small click handlers into one class: a numeric code chooses what value to build, and
 * the stored callback receives it. Most codes build a navigation destination through
 * NavRoute.buildDestination, either a HistoryDestination or a WebViewDest. The rest send a fixed
 * String, a new SstClickEventVo, a Boolean or an Integer. Every value is created afresh on each
 * invoke, nothing is cached between calls, and the instance holds no mutable state.
 */
package tw.com.quavazo.app24h.ui.product;

import tw.com.quavazo.app24h.navigation.HistoryDestination;
import tw.com.quavazo.app24h.navigation.NavRoute;
import tw.com.quavazo.app24h.navigation.WebViewDest;
import tw.com.quavazo.app24h.ui.product.commentDetail.SstClickEventVo;

/**
 * Each instance picks its behaviour by classId and passes one value to callback. The callback's
 * return value is dropped, and invoke always yields Unit.
 */
public final class ProductNavigationAction implements kotlin.jvm.functions.Function0 {
   /**
    * Cases 0 to 18 each have a branch; any other value, negatives included, falls to the default
    * and sends Integer 1.
    */
   public final int classId;
   /**
    * Raw Function1, so nothing checks what it accepts; each classId must be paired with a callback
    * that takes the value its case sends, or the callback may fail with a ClassCastException.
    */
   public final kotlin.jvm.functions.Function1 callback;

   /**
    * Neither argument is checked; only classId 7, 8 and 9 test callback for null, so every other
    * code throws NullPointerException on invoke if callback is null.
    */
   public ProductNavigationAction(int classId, kotlin.jvm.functions.Function1 callback) {
      super();
      this.classId = classId;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      kotlin.jvm.functions.Function1 callback;
      Object target;
      switch(this.classId) {
         // Cases 0 to 6, 10, 11 and 15 run the same code, building a HistoryDestination with
         // routeArg("defaultTabIndex", 0) and the same trailing arguments, so these codes differ
         // only in which callback they are paired with.
         case 0:
            callback = this.callback;
            target = NavRoute.buildDestination(
                    HistoryDestination.INSTANCE,
                    tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0),
                    null, null, false, 30
            );
            target = callback.invoke(target);
            break;
         case 1:
            callback = this.callback;
            target = NavRoute.buildDestination(
                    HistoryDestination.INSTANCE,
                    tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0),
                    null, null, false, 30
            );
            target = callback.invoke(target);
            break;
         case 2:
            callback = this.callback;
            target = NavRoute.buildDestination(
                    HistoryDestination.INSTANCE,
                    tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0),
                    null, null, false, 30
            );
            target = callback.invoke(target);
            break;
         case 3:
            callback = this.callback;
            target = NavRoute.buildDestination(
                    HistoryDestination.INSTANCE,
                    tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0),
                    null, null, false, 30
            );
            target = callback.invoke(target);
            break;
         case 4:
            callback = this.callback;
            target = NavRoute.buildDestination(
                    HistoryDestination.INSTANCE,
                    tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0),
                    null, null, false, 30
            );
            target = callback.invoke(target);
            break;
         case 5:
            callback = this.callback;
            target = NavRoute.buildDestination(
                    HistoryDestination.INSTANCE,
                    tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0),
                    null, null, false, 30
            );
            target = callback.invoke(target);
            break;
         case 6:
            callback = this.callback;
            target = NavRoute.buildDestination(
                    HistoryDestination.INSTANCE,
                    tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0),
                    null, null, false, 30
            );
            target = callback.invoke(target);
            break;
         case 7:
            callback = this.callback;
            // Cases 7 and 8 send fixed tag strings instead of a destination and skip the call when
            // callback is null.
            if (callback != null) {
               target = callback.invoke("prod-app-promotion-info");
            }
            break;
         case 8:
            callback = this.callback;
            if (callback != null) {
               target = callback.invoke("prod-app-similar-products_lookingfor");
            }
            break;
         case 9:
            callback = this.callback;
            if (callback != null) {
               // Each call sends a new SstClickEventVo built from "clear" and two nulls.
               target = callback.invoke(new SstClickEventVo("clear", null, null));
            }
            break;
         case 10:
            callback = this.callback;
            target = NavRoute.buildDestination(
                    HistoryDestination.INSTANCE,
                    tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0),
                    null, null, false, 30
            );
            target = callback.invoke(target);
            break;
         case 11:
            callback = this.callback;
            target = NavRoute.buildDestination(
                    HistoryDestination.INSTANCE,
                    tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0),
                    null, null, false, 30
            );
            target = callback.invoke(target);
            break;
         case 12:
            callback = this.callback;
            // Case 12 is the only one aimed at WebViewDest; its argument map holds the single key
            // url mapped to a fixed literal.
            target = NavRoute.buildDestination(
                    WebViewDest.INSTANCE,
                    kotlin.collections.MapsKt.mapOf(new kotlin.Pair("url", "https://member.shop.example/?0xfdf849b29dd906e19ca7140ac67b5f374990a96c5f2b86a3886ddaad2abdf27707ea41ab836d64ad01df2324d69e3cd0")),
                    null, null, false, 30
            );
            target = callback.invoke(target);
            break;
         case 13:
            callback = this.callback;
            // Cases 13 and 16 send Boolean false and cases 14 and 17 send Boolean true; classId
            // 17, for example, runs callback.invoke(Boolean.TRUE).
            target = callback.invoke(false);
            break;
         case 14:
            callback = this.callback;
            target = callback.invoke(true);
            break;
         case 15:
            callback = this.callback;
            target = NavRoute.buildDestination(
                    HistoryDestination.INSTANCE,
                    tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0),
                    null, null, false, 30
            );
            target = callback.invoke(target);
            break;
         case 16:
            callback = this.callback;
            target = callback.invoke(false);
            break;
         case 17:
            callback = this.callback;
            target = callback.invoke(true);
            break;
         case 18:
            callback = this.callback;
            // The int is boxed to Integer 0 here and to Integer 1 in the default, so classId 18
            // and, for example, classId 42 differ only in that number.
            target = 0;
            target = callback.invoke(target);
            break;
         default:
            callback = this.callback;
            target = 1;
            target = callback.invoke(target);
      }

      // Returned even when cases 7 to 9 skipped a null callback, so the caller cannot tell whether
      // anything ran.
      return kotlin.Unit.INSTANCE;
   }
}
