// Stand-in for DataFixerUpper's Products, written for this project's build.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;
import com.mojang.datafixers.util.Function7;
import com.mojang.datafixers.util.Function8;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/** Groups of record fields (from RecordCodecBuilder.Instance.group), joined with and() and finished with apply(). */
@SuppressWarnings("unchecked")
public final class Products {
	private Products() {
	}

	public abstract static class Group<F> {
		final List<App<F, ?>> fields;

		Group(List<App<F, ?>> fields) {
			this.fields = fields;
		}

		List<App<F, ?>> with(List<App<F, ?>> more) {
			List<App<F, ?>> all = new ArrayList<>(fields);
			all.addAll(more);
			return all;
		}
	}

	public static final class P1<F, T1> extends Group<F> {
		public P1(List<App<F, ?>> fields) {
			super(fields);
		}

		/**
		 * This stub ignores the instance argument and builds the result through
		 * RecordCodecBuilder.combine; in DataFixerUpper, apply combines the fields through the
		 * given applicative instance.
		 */
		public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function<T1, R> function) {
			return RecordCodecBuilder.combine(fields, a -> function.apply((T1) a[0]));
		}
	}

	public static final class P2<F, T1, T2> extends Group<F> {
		public P2(List<App<F, ?>> fields) {
			super(fields);
		}

		public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, BiFunction<T1, T2, R> function) {
			return RecordCodecBuilder.combine(fields, a -> function.apply((T1) a[0], (T2) a[1]));
		}

		public <T3> P3<F, T1, T2, T3> and(App<F, T3> t3) {
			return new P3<>(with(List.of(t3)));
		}

		public <T3, T4> P4<F, T1, T2, T3, T4> and(P2<F, T3, T4> group) {
			return new P4<>(with(group.fields));
		}
	}

	public static final class P3<F, T1, T2, T3> extends Group<F> {
		public P3(List<App<F, ?>> fields) {
			super(fields);
		}

		public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function3<T1, T2, T3, R> function) {
			return RecordCodecBuilder.combine(fields, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2]));
		}
	}

	public static final class P4<F, T1, T2, T3, T4> extends Group<F> {
		public P4(List<App<F, ?>> fields) {
			super(fields);
		}

		public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function4<T1, T2, T3, T4, R> function) {
			return RecordCodecBuilder.combine(fields, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]));
		}

		public <T5> P5<F, T1, T2, T3, T4, T5> and(App<F, T5> t5) {
			return new P5<>(with(List.of(t5)));
		}

		public <T5, T6> P6<F, T1, T2, T3, T4, T5, T6> and(P2<F, T5, T6> group) {
			return new P6<>(with(group.fields));
		}
	}

	public static final class P5<F, T1, T2, T3, T4, T5> extends Group<F> {
		public P5(List<App<F, ?>> fields) {
			super(fields);
		}

		public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function5<T1, T2, T3, T4, T5, R> function) {
			return RecordCodecBuilder.combine(fields, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4]));
		}
	}

	public static final class P6<F, T1, T2, T3, T4, T5, T6> extends Group<F> {
		public P6(List<App<F, ?>> fields) {
			super(fields);
		}

		public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function6<T1, T2, T3, T4, T5, T6, R> function) {
			return RecordCodecBuilder.combine(fields, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5]));
		}
	}

	public static final class P7<F, T1, T2, T3, T4, T5, T6, T7> extends Group<F> {
		public P7(List<App<F, ?>> fields) {
			super(fields);
		}

		public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function7<T1, T2, T3, T4, T5, T6, T7, R> function) {
			return RecordCodecBuilder.combine(fields, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6]));
		}
	}

	public static final class P8<F, T1, T2, T3, T4, T5, T6, T7, T8> extends Group<F> {
		public P8(List<App<F, ?>> fields) {
			super(fields);
		}

		public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> function) {
			return RecordCodecBuilder.combine(fields, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7]));
		}
	}
}
