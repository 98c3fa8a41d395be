/*
 * Builds references to the actions of the api.Sections controller, one method per action, for code
 * that must name an action without routing a request to it. Each method looks up the controller
 * instance through the running application's global settings, or through play.api.DefaultGlobal
 * when no application is running. It calls the matching action and wraps the result in a
 * HandlerRef together with a HandlerDef. The HandlerDef records the controller name, method name,
 * parameter classes, HTTP verb, description text and path pattern, with the pattern prepended by
 * the imported routes prefix. No state is kept between calls.
 */
import play.core.Router.HandlerDef

import models.UUID

import unnamed.Routes.{prefix => _prefix}

package api.ref {

    /**
     * Holds no fields, so every method call builds a new HandlerRef and repeats the controller
     * lookup.
     */
    class ReverseSections {

        /**
         * The parameter classes are listed in the same order as the arguments. Each <[^/]+>
         * placeholder matches exactly one path segment, so with a prefix of "/" a path such as
         * /api/sections/a/thumbnails/b fills id with a and thumbnail_id with b.
         */
        def attachThumbnail(id:UUID, thumbnail_id:UUID): play.api.mvc.HandlerRef[_] = {
          new play.api.mvc.HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).attachThumbnail(id, thumbnail_id), HandlerDef(this, "api.Sections", "attachThumbnail", Seq(classOf[UUID], classOf[UUID]), "POST", """""", _prefix + """api/sections/$id<[^/]+>/thumbnails/$thumbnail_id<[^/]+>""")
          )
        }
      
        /**
         * Uses the same path pattern as get, so the DELETE and GET verbs are all that tell these
         * two handlers apart.
         */
        def delete(id:UUID): play.api.mvc.HandlerRef[_] = {
          new play.api.mvc.HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).delete(id), HandlerDef(this, "api.Sections", "delete", Seq(classOf[UUID]), "DELETE", """""", _prefix + """api/sections/$id<[^/]+>""")
          )
        }
      
        /**
         * Differs from removeAllTags only in the last path segment, remove against remove_all.
         * Both are POST.
         */
        def removeTags(id:UUID): play.api.mvc.HandlerRef[_] = {
          new play.api.mvc.HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).removeTags(id), HandlerDef(this, "api.Sections", "removeTags", Seq(classOf[UUID]), "POST", """""", _prefix + """api/sections/$id<[^/]+>/tags/remove""")
          )
        }
      
        def removeAllTags(id:UUID): play.api.mvc.HandlerRef[_] = {
          new play.api.mvc.HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).removeAllTags(id), HandlerDef(this, "api.Sections", "removeAllTags", Seq(classOf[UUID]), "POST", """""", _prefix + """api/sections/$id<[^/]+>/tags/remove_all""")
          )
        }
      
        def get(id:UUID): play.api.mvc.HandlerRef[_] = {
          new play.api.mvc.HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).get(id), HandlerDef(this, "api.Sections", "get", Seq(classOf[UUID]), "GET", """""", _prefix + """api/sections/$id<[^/]+>""")
          )
        }
      
        /**
         * Shares its path with getTags and differs only by verb, POST here and GET there.
         */
        def addTags(id:UUID): play.api.mvc.HandlerRef[_] = {
          new play.api.mvc.HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).addTags(id), HandlerDef(this, "api.Sections", "addTags", Seq(classOf[UUID]), "POST", """""", _prefix + """api/sections/$id<[^/]+>/tags""")
          )
        }
      
        /**
         * With no arguments the parameter class list is empty. The multi-line banner text is
         * carried as this handler's description.
         */
        def add(): play.api.mvc.HandlerRef[_] = {
          new play.api.mvc.HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).add(), HandlerDef(this, "api.Sections", "add", Seq(), "POST", """ ----------------------------------------------------------------------
 SECTIONS ENDPOINT
 ----------------------------------------------------------------------""", _prefix + """api/sections""")
          )
        }
      
        def getTags(id:UUID): play.api.mvc.HandlerRef[_] = {
          new play.api.mvc.HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).getTags(id), HandlerDef(this, "api.Sections", "getTags", Seq(classOf[UUID]), "GET", """""", _prefix + """api/sections/$id<[^/]+>/tags""")
          )
        }
      
        def description(id:UUID): play.api.mvc.HandlerRef[_] = {
          new play.api.mvc.HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).description(id), HandlerDef(this, "api.Sections", "description", Seq(classOf[UUID]), "POST", """""", _prefix + """api/sections/$id<[^/]+>/description""")
          )
        }
      
        /**
         * The path ends in the plural comments, while the method name is singular.
         */
        def comment(id:UUID): play.api.mvc.HandlerRef[_] = {
          new play.api.mvc.HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Sections]).comment(id), HandlerDef(this, "api.Sections", "comment", Seq(classOf[UUID]), "POST", """""", _prefix + """api/sections/$id<[^/]+>/comments""")
          )
        }
      
    }

}
