/*
 * Stores logos as records in Store.logos, with their uploaded bytes in Store.bytes under the same
 * id. Each logo is reached either by id or by the first match on a path and name pair. The id and
 * path forms of each action share one private helper that takes the lookup as an Either, so a
 * missing logo answers 404 in both forms; downloads may instead redirect to a given default.
 */
package api

import java.nio.file.Files
import play.api.libs.json._
import play.api.mvc._
import models._

/** Logos, each found by its id or by its path and name; their bytes are kept in the store. */
class Logos extends ItemController[Logo] {
  def items = Store.logos

  def saved(logo: Logo) = {
    items(logo.id) = logo
    Ok(Json.toJson(logo))
  }

  private def byPath(path: String, name: String) =
    // With no match, answers 404 naming the path and name.
    items.values.find(l => l.path == path && l.name == name).toRight(NotFound(Json.obj("status" -> "not found", "path" -> path, "name" -> name)))

  def upload() = Action(parse.multipartFormData) { request =>
    // Only the first value of each form field and the first file are used; path, name and a file
    // are all required, else 400.
    val form = request.body.dataParts.mapValues(_.head)
    (for (path <- form.get("path"); name <- form.get("name"); file <- request.body.files.headOption) yield {
      val bytes = Files.readAllBytes(file.ref.file.toPath)
      val logo = Logo(UUID.generate(), path, name, file.contentType.getOrElse("application/octet-stream"), bytes.length)
      Store.bytes(logo.id) = bytes
      saved(logo)
    }).getOrElse(BadRequest(Json.obj("status" -> "path, name and a file are required")))
  }

  def list(path: Option[String], name: Option[String]) = Action {
    Ok(Json.toJson(items.values.filter(l => path.forall(_ == l.path) && name.forall(_ == l.name))))
  }

  def getId(id: UUID) = act { _ => item(id).right.map(l => Ok(Json.toJson(l))) }

  def getPath(path: String, name: String) = act { _ => byPath(path, name).right.map(l => Ok(Json.toJson(l))) }

  /**
   * Only the fields present in the body change, so an empty object saves the logo unchanged.
   */
  private def rename(logo: Either[Result, Logo])(implicit request: Request[JsValue]) = logo.right.map { l =>
    (request.body \ "path").asOpt[String].foreach(l.path = _)
    (request.body \ "name").asOpt[String].foreach(l.name = _)
    saved(l)
  }

  def putId(id: UUID) = jsonAct { implicit request => rename(item(id)) }

  def putPath(path: String, name: String) = jsonAct { implicit request => rename(byPath(path, name)) }

  private def delete(logo: Either[Result, Logo]) = logo.right.map { l =>
    items -= l.id
    Store.bytes -= l.id
    success
  }

  def deleteId(id: UUID) = act { _ => delete(item(id)) }

  def deletePath(path: String, name: String) = act { _ => delete(byPath(path, name)) }

  /** The logo's bytes; when it is missing, a redirect to `default` if given. */
  private def download(logo: Either[Result, Logo], default: Option[String]) = logo.fold(
    missing => default.map(SeeOther).getOrElse(missing),
    l => Ok(Store.bytes(l.id)).as(l.contentType))

  def downloadId(id: UUID, default: Option[String]) = Action(download(item(id), default))

  def downloadPath(path: String, name: String, default: Option[String]) = Action(download(byPath(path, name), default))
}
