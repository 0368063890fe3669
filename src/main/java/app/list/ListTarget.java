/*
 * Parcelable destination for opening a list, in two variants that each carry only a list id.
 * toPager turns a variant into the pager of the same kind, and each CREATOR rebuilds its variant
 * from the single long that writeToParcel wrote. Writing and reading must therefore stay in the
 * same order and type.
 */
package app.list;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import app.pager.EvvaRiaPager;
import app.pager.ListOfListPager;
import navigation.Pager;

public abstract class ListTarget implements Parcelable {
    private ListTarget() { }

    // $FF: synthetic method
    public ListTarget(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * A receiver that is neither nested variant reaches the throw, so a new variant needs its own
     * branch here.
     */
    public final Pager toPager() {
        if (this instanceof ListOfListTarget) {
            return new ListOfListPager(((ListOfListTarget) this).getListId());
        } else if (this instanceof EvvaRiaTarget) {
            return new EvvaRiaPager(((EvvaRiaTarget) this).getListId());
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns 0 because both variants write only a long, with no file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    public static final class ListOfListTarget extends ListTarget {
        public static final Parcelable.Creator<ListOfListTarget> CREATOR = new Parcelable.Creator<ListOfListTarget>() {
            @Override
            public final ListOfListTarget createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "parcel");
                // Reads exactly the one long that writeToParcel writes; both variants share this
                // layout, so only the CREATOR used for reading decides which class comes back.
                return new ListOfListTarget(in.readLong());
            }

            @Override
            public final ListOfListTarget[] newArray(int size) {
                // Returns an array of nulls for the framework to fill.
                return new ListOfListTarget[size];
            }
        };
        private final long listId;

        public ListOfListTarget(long listId) {
            super();
            this.listId = listId;
        }

        public final long getListId() { return listId; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "out");
            // The id is the only value written, and flags are not consulted.
            dest.writeLong(listId);
        }

    }

    public static final class EvvaRiaTarget extends ListTarget {
        /**
         * Mirrors ListOfListTarget's parcel format exactly, with one long holding the list id.
         */
        public static final Creator<EvvaRiaTarget> CREATOR = new Creator<EvvaRiaTarget>() {
            @Override
            public final EvvaRiaTarget createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "parcel");
                return new EvvaRiaTarget(in.readLong());
            }

            @Override
            public final EvvaRiaTarget[] newArray(int size) {
                return new EvvaRiaTarget[size];
            }
        };
        private final long listId;

        public EvvaRiaTarget(long listId) {
            super();
            this.listId = listId;
        }

        public final long getListId() { return listId; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "out");
            dest.writeLong(listId);
        }
    }
}
