// Stand-in for Anko (org.jetbrains.anko.AnkoException), which is not served by any registry here.
package org.jetbrains.anko

class AnkoException(message: String = "") : RuntimeException(message)
