package app.sequence;

/**
 * Stands for the first part of kotlin.sequences.SequencesKt's facade chain, which the library keeps
 * package-private; it holds nothing of its own.
 */
class SequenceFactoryBase {
}
