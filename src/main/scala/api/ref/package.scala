package api

import play.core.Router.HandlerDef

package object ref {

  /**
   * The ref routers build HandlerDefs with 7 arguments: the ref router itself first, then the
   * controller, method, parameter types, verb, comments and path. Play 2.3's HandlerDef takes the
   * class loader and router package in place of the ref router.
   */
  implicit class HandlerDefOfRef(companion: HandlerDef.type) {
    def apply(ref: AnyRef, controller: String, method: String, parameterTypes: Seq[Class[_]], verb: String,
              comments: String, path: String): HandlerDef =
      companion(ref.getClass.getClassLoader, "unnamed", controller, method, parameterTypes, verb, comments, path)
  }
}
