/*
 * Builds Play handler references for the logo endpoints, pairing each controller action with a
 * description of its route so the action can be reached directly without HTTP routing. Every
 * method takes the global settings of the running application, or Play's defaults when none is
 * started, and asks them for the api.Logos controller instance. It then calls the matching action
 * with the given arguments. It wraps the result with a HandlerDef that names the controller,
 * method, parameter types, HTTP verb and route pattern, joined to the routes prefix.
 */
package api.ref

import unnamed.Routes.{prefix => _prefix}

import play.core.Router.HandlerDef

class ReverseLogos {

  /**
   * Each placeholder such as $path<[^/]+> matches exactly one non-empty path segment, so a value
   * containing a slash cannot bind to it. For example, api/logos/a/b/c has three segments after
   * logos and fits neither this two-segment pattern nor the one-segment id pattern.
   */
  def deletePath(path:String, name:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).deletePath(path, name), 
        HandlerDef(this, "api.Logos", "deletePath", Seq(classOf[String], classOf[String]), "DELETE", """""", _prefix + """api/logos/$path<[^/]+>/$name<[^/]+>"""))
  }

  def upload(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).upload(), 
        HandlerDef(this, "api.Logos", "upload", Seq(), "POST", """""", _prefix + """api/logos"""))
  }

  /**
   * This /blob pattern has the same shape as getPath's, so GET api/logos/abc/blob fits both, with
   * name bound to blob. The order of routes in the router decides which handler serves it.
   */
  def downloadId(id:models.UUID, default:Option[String]): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).downloadId(id, default), 
        HandlerDef(this, "api.Logos", "downloadId", Seq(classOf[models.UUID], classOf[Option[String]]), "GET", """""", _prefix + """api/logos/$id<[^/]+>/blob"""))
  }

  /**
   * This is the only reference whose HandlerDef carries comment text, the banner heading the logo
   * routes. Both filters are optional and neither appears in the pattern, so the route has no path
   * parameters.
   */
  def list(path:Option[String], name:Option[String]): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).list(path, name), 
        HandlerDef(this, "api.Logos", "list", Seq(classOf[Option[String]], classOf[Option[String]]), "GET", """ ----------------------------------------------------------------------
 LOGOS ENDPOINT
 ----------------------------------------------------------------------""", _prefix + """api/logos"""))
  }

  def deleteId(id:models.UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).deleteId(id), 
        HandlerDef(this, "api.Logos", "deleteId", Seq(classOf[models.UUID]), "DELETE", """""", _prefix + """api/logos/$id<[^/]+>"""))
  }

  def putId(id:models.UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).putId(id), 
        HandlerDef(this, "api.Logos", "putId", Seq(classOf[models.UUID]), "PUT", """""", _prefix + """api/logos/$id<[^/]+>"""))
  }

  /**
   * Like downloadId, the default argument has no placeholder in the pattern, so it is not bound
   * from any URL segment.
   */
  def downloadPath(path:String, name:String, default:Option[String]): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).downloadPath(path, name, default), 
        HandlerDef(this, "api.Logos", "downloadPath", Seq(classOf[String], classOf[String], classOf[Option[String]]), "GET", """""", _prefix + """api/logos/$path<[^/]+>/$name<[^/]+>/blob"""))
  }

  def getId(id:models.UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).getId(id), 
        HandlerDef(this, "api.Logos", "getId", Seq(classOf[models.UUID]), "GET", """""", _prefix + """api/logos/$id<[^/]+>"""))
  }

  def getPath(path:String, name:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).getPath(path, name), 
        HandlerDef(this, "api.Logos", "getPath", Seq(classOf[String], classOf[String]), "GET", """""", _prefix + """api/logos/$path<[^/]+>/$name<[^/]+>"""))
  }

  /**
   * This pattern has two segments after logos and putId's has one, so the two PUT routes never
   * match the same URL.
   */
  def putPath(path:String, name:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).putPath(path, name), 
        HandlerDef(this, "api.Logos", "putPath", Seq(classOf[String], classOf[String]), "PUT", """""", _prefix + """api/logos/$path<[^/]+>/$name<[^/]+>"""))
  }

}
