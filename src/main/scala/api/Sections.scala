/*
 * Keeps sections of stored files in Store.sections, with tag and comment actions inherited from
 * TagActions. A section is added only for a file id found in Store.files, while deleting a section
 * removes only its own record.
 */
package api

import play.api.libs.json._
import models._

/** Sections of a file, with tags, a description, comments and a thumbnail. */
class Sections extends TagActions[Section] {
  def items = Store.sections

  def saved(section: Section) = {
    items(section.id) = section
    Ok(Json.toJson(section))
  }

  def add() = jsonAct { implicit request =>
    for (fileId <- field[UUID]("file_id").right; file <- find(Store.files, fileId).right) yield {
      // The description defaults to "" when the body has none.
      val section = Section(UUID.generate(), file.id, text("description"))
      items(section.id) = section
      Ok(Json.obj("id" -> section.id))
    }
  }

  def get(id: UUID) = act { _ => item(id).right.map(s => Ok(Json.toJson(s))) }

  def delete(id: UUID) = act { _ =>
    item(id).right.map { s =>
      items -= s.id
      success
    }
  }

  def description(id: UUID) = change(id, "description")((s, text) => s.description = text)

  def attachThumbnail(id: UUID, thumbnail_id: UUID) = act { _ =>
    item(id).right.map { s =>
      // The thumbnail id is stored as given, without being looked up.
      s.thumbnail_id = Some(thumbnail_id)
      saved(s)
    }
  }
}
