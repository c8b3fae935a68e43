/*
 * Background choices shown in the editor. Color holds a named list of color strings; Photo holds a
 * named list of PhotoBackground entries plus a local-photo flag. Each subclass keeps its own copy
 * of the name, returns it from getName, and implements value-style equals, hashCode and toString
 * so items can be compared and diffed by content.
 */
package app.removebg.background;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.data.PhotoBackground;

public abstract class BackgroundItem {
    /**
     * Set from each subclass constructor; both subclasses also keep their own name field and
     * return that from getName.
     */
    public final String name;

    public BackgroundItem(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public static final class Color extends BackgroundItem {

        /**
         * Color strings in list order; custom colors are appended here as '#'-prefixed hex values.
         */
        public final List<String> colors;

        public final String colorName;

        public Color(String colorName, List<String> colors) {
            super(colorName);
            this.colorName = colorName;
            this.colors = colors;
        }

        @Override // app.removebg.background.BackgroundItem
        public String getName() {
            return this.colorName;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Color)) {
                return false;
            }
            Color color = (Color) obj;
            // Intrinsics.areEqual handles null on either side, so a null name equals only another
            // null name.
            if (!Intrinsics.areEqual(this.colorName, color.colorName)) {
                return false;
            }
            // List equality is element by element and order-sensitive, so the same colors in
            // another order make a different group.
            return Intrinsics.areEqual(this.colors, color.colors);
        }

        public int hashCode() {
            // Needs non-null colors and colorName. Example: a name hash of 2 and a list hash of 5
            // give 5 + 2*31 = 67.
            return this.colors.hashCode() + (this.colorName.hashCode() * 31);
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("Color(name=");
            builder.append(this.colorName);
            builder.append(", colors=");
            builder.append(this.colors);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class Photo extends BackgroundItem {

        public final List<PhotoBackground> backgrounds;

        public final boolean isLocalPhoto;

        public final String photoName;

        public Photo(String photoName, List<PhotoBackground> backgrounds, boolean isLocalPhoto) {
            super(photoName);
            // Only backgrounds is null-checked; photoName is stored as given.
            Intrinsics.checkNotNullParameter(backgrounds, "backgrounds");
            this.photoName = photoName;
            this.backgrounds = backgrounds;
            this.isLocalPhoto = isLocalPhoto;
        }

        @Override // app.removebg.background.BackgroundItem
        public String getName() {
            return this.photoName;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Photo)) {
                return false;
            }
            Photo photo = (Photo) obj;
            if (!Intrinsics.areEqual(this.photoName, photo.photoName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.backgrounds, photo.backgrounds)) {
                return false;
            }
            return this.isLocalPhoto == photo.isLocalPhoto;
        }

        public int hashCode() {
            // Combines list hash plus 31 times the name hash, then multiplies by 31 to make room
            // for the flag term.
            int hashCode = (this.backgrounds.hashCode() + (this.photoName.hashCode() * 31)) * 31;
            boolean localPhoto = this.isLocalPhoto;
            // The flag adds 1 for a local photo and 0 otherwise; the following if only sets the
            // same value again.
            int flag = localPhoto ? 1 : 0;
            if (localPhoto) {
                flag = 1;
            }
            return hashCode + flag;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("Photo(name=");
            builder.append(this.photoName);
            builder.append(", backgrounds=");
            builder.append(this.backgrounds);
            builder.append(", isLocalPhoto=");
            builder.append(this.isLocalPhoto);
            builder.append(')');
            return builder.toString();
        }
    }
}
