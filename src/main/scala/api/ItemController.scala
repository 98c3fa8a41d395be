package api

import java.time.Instant
import scala.collection.concurrent.TrieMap
import scala.util.Try
import play.api.libs.json._
import play.api.mvc._
import models._

/**
 * A controller over one kind of stored item. Its actions go step by step, each step either giving
 * a value or the answer at once: an unknown id answers 404, a missing or malformed field 400.
 */
trait ItemController[T] extends Controller {
  def items: TrieMap[UUID, T]

  /** Stores the changed item and answers it. */
  def saved(item: T): Result

  def act(f: Request[AnyContent] => Either[Result, Result]): Action[AnyContent] = Action(f(_).merge)

  def jsonAct(f: Request[JsValue] => Either[Result, Result]): Action[JsValue] = Action(parse.tolerantJson)(f(_).merge)

  def notFound(id: UUID): Result = NotFound(Json.obj("status" -> "not found", "id" -> id))

  def find[A](all: TrieMap[UUID, A], id: UUID): Either[Result, A] = all.get(id).toRight(notFound(id))

  def item(id: UUID): Either[Result, T] = find(items, id)

  def field[A: Reads](name: String)(implicit request: Request[JsValue]): Either[Result, A] =
    (request.body \ name).asOpt[A].toRight(BadRequest(Json.obj("status" -> s"no valid $name")))

  /** The body's string field `name`, or "" without one. */
  def text(name: String)(implicit request: Request[JsValue]): String = (request.body \ name).asOpt[String].getOrElse("")

  /** Sets what the body's string field `name` gives on the item, and answers it. */
  def change(id: UUID, name: String)(set: (T, String) => Unit) = jsonAct { implicit request =>
    for (i <- item(id).right; value <- field[String](name).right) yield {
      set(i, value)
      saved(i)
    }
  }

  def user(implicit request: RequestHeader): String = services.SignIn.user(request)

  val success = Ok(Json.obj("status" -> "success"))

  /**
   * When the item holds `id`, runs `remove` and answers the item; else 200 when `ignoreNotFound` is
   * "true", case ignored, and 404 otherwise.
   */
  def detach(i: T, held: List[UUID], id: UUID, ignoreNotFound: String)(remove: => Unit): Result =
    if (held.contains(id)) {
      remove
      saved(i)
    } else if (ignoreNotFound.equalsIgnoreCase("true")) success else notFound(id)

  /** Newest first; those whose name contains `title`, case ignored, created before `date`; at most `limit`. */
  def listed[A <: Followed](all: Iterable[A], title: Option[String], date: Option[String], limit: Int): Either[Result, List[A]] =
    Try(date.map(Instant.parse(_))).toOption.toRight(BadRequest(Json.obj("status" -> "no valid date"))).right.map { before =>
      all.toList.sortBy(_.created).reverse
        .filter(i => title.forall(t => i.name.toLowerCase.contains(t.toLowerCase)) && before.forall(i.created.isBefore))
        .take(limit)
    }
}

/** The tag and comment actions that datasets and sections share. */
trait TagActions[T <: Tagged] extends ItemController[T] {
  def addTags(id: UUID) = jsonAct { implicit request =>
    for (i <- item(id).right; tags <- field[List[String]]("tags").right) yield {
      i.tags = (i.tags ++ tags).distinct
      saved(i)
    }
  }

  def getTags(id: UUID) = act { _ => item(id).right.map(i => Ok(Json.obj("id" -> id, "tags" -> i.tags))) }

  def removeTags(id: UUID) = jsonAct { implicit request =>
    for (i <- item(id).right; tags <- field[List[String]]("tags").right) yield {
      i.tags = i.tags.diff(tags)
      saved(i)
    }
  }

  def removeAllTags(id: UUID) = act { _ =>
    item(id).right.map { i =>
      i.tags = Nil
      saved(i)
    }
  }

  def comment(id: UUID) = jsonAct { implicit request =>
    for (i <- item(id).right; text <- field[String]("text").right) yield {
      i.comments :+= Comment(user, text, Instant.now)
      saved(i)
    }
  }
}

/** The follow actions that datasets and collections share. */
trait FollowActions[T <: Followed] extends ItemController[T] {
  def follow(id: UUID) = act { implicit request =>
    item(id).right.map { i =>
      i.followers = (i.followers :+ user).distinct
      saved(i)
    }
  }

  def unfollow(id: UUID) = act { implicit request =>
    item(id).right.map { i =>
      i.followers = i.followers.filterNot(_ == user)
      saved(i)
    }
  }
}
