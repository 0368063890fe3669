package app.sequence;

/**
 * Stands for the middle of kotlin.sequences.SequencesKt's facade chain, which the library keeps
 * package-private: it links the operations (SequenceOps) to the builders (SequenceBuilders).
 */
class SequenceBase extends SequenceBuilders {
}
