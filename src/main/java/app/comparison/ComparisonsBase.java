package app.comparison;

/**
 * Stands for the inner parts of kotlin.comparisons.ComparisonsKt's facade chain, which the library
 * keeps package-private: it links the public entry point to {@link Comparisons}.
 */
class ComparisonsBase extends Comparisons {
}
