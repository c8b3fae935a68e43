/*
 * Turns a hex string from the color picker into a new swatch. It prefixes the string with '#' and
 * appends it to the first color group in the edit-background state, dropping duplicates. It then
 * swaps the rebuilt group into the state with that color selected and records a history entry. If
 * the state has no background list or no color group, nothing changes and Unit is still returned.
 */
package app.removebg.background;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

/**
 * One-argument callback; BackgroundSelectionAdapter wraps it in a ColorPickerResultListener for
 * the "color_picker" fragment result.
 */
public final class AddCustomColorAction extends Lambda<Object> implements Function1<String, Object> {
   public final EditBackgroundFragment fragment;

   public AddCustomColorAction(EditBackgroundFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   public final Object invoke(String input) {
      String colorHex = (String) input;
      Intrinsics.checkNotNullParameter(colorHex, "colorHex");
      EditBackgroundFragment fragment = this.fragment;
      int defaultTab = EditBackgroundFragment.DEFAULT_TAB;
      EditBackgroundViewModel viewModel = fragment.getViewModel();
      StringBuilder builder = new StringBuilder();
      // The picker value has no '#', so one is added: "FF8800" becomes "#FF8800", the form stored
      // in BackgroundItem.Color.colors.
      builder.append('#');
      builder.append(colorHex);
      String prefixedHex = builder.toString();
      viewModel.getClass();
      Intrinsics.checkNotNullParameter(prefixedHex, "colorHex");
      List backgroundTypes = ((EditBackgroundUiModel)viewModel.state.getValue()).backgroundTypes;
      if (backgroundTypes != null) {
         ArrayList colorItems = new ArrayList();
         Iterator iterator = backgroundTypes.iterator();

         while(iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof BackgroundItem.Color) {
               colorItems.add(item);
            }
         }

         // Only the first Color group in the list gets the new color; any later Color groups are
         // left untouched.
         BackgroundItem.Color colorGroup = (BackgroundItem.Color)CollectionsKt.firstOrNull(colorItems);
         if (colorGroup != null) {
            // The group's position is kept so the rebuilt group replaces it in place and the tab
            // order does not shift.
            int index = backgroundTypes.indexOf(colorGroup);
            List colors = CollectionsKt.toMutableList(colorGroup.colors);
            colors.add(prefixedHex);
            // distinct keeps the first occurrence, so re-adding an existing color does not grow
            // the list: [#000000, #FFFFFF] plus #FFFFFF stays [#000000, #FFFFFF].
            colors = CollectionsKt.distinct(colors);
            String groupName = colorGroup.colorName;
            Intrinsics.checkNotNullParameter(groupName, "name");
            BackgroundItem.Color updatedGroup = new BackgroundItem.Color(groupName, colors);
            List updatedTypes = CollectionsKt.toMutableList(backgroundTypes);
            updatedTypes.set(index, updatedGroup);

            MutableStateFlow state = viewModel.state;
            Object current;
            // Compare-and-set retry loop: if another update lands between getValue and
            // compareAndSet, it rereads and retries instead of overwriting it. The copy carries
            // updatedTypes and the (group, color) pair, and its trailing mask decides which other
            // arguments keep their current values.
            do {
               current = state.getValue();
            } while(!state.compareAndSet(current, EditBackgroundUiModel.copy((EditBackgroundUiModel)current, null, updatedTypes, 0, new Pair<>(updatedGroup, prefixedHex), 0.0F, 0.0F, null, null, false, 501)));

            // History is pushed only after the state swap succeeds, so the saved snapshot already
            // contains the new color.
            viewModel.pushHistory();
         }
      }

      return Unit.INSTANCE;
   }
}
