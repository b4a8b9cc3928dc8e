package core

/** Something that reports an outcome as a code and a message. */
interface StatusSource
